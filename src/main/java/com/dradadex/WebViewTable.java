package com.dradadex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewTable extends WebView {

	static final String TAG = "WebViewTable";
	static final String END_OF_TABLE = "</tr></table>";
	/**
	 * Accepted table numbers are 0 to 14. Anything at or above MAX_TABLES is logged and ignored.
	 */
	static final int MAX_TABLES = 15;

	List<String> startOfTable = new ArrayList<String>();
	List<String> middleOfTable = new ArrayList<String>();
	List<String> title = new ArrayList<String>();

	public int border = 1;
	public int cellpadding = 2;
	public int cellspacing = 0;
	public String width = "100%";

	public WebViewTable(Context context) {
		this(context, null);
	}

	public WebViewTable(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.webViewStyle);
	}

	// Starts with one empty title and table.
	public WebViewTable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Index 0 exists from the start so the single-table overloads work without padding.
		title.add("");
		startOfTable.add("");
		middleOfTable.add("");

		setOverviewModeEnabled(false);
	}

	public void setOverviewModeEnabled(boolean enabled) {
		getSettings().setLoadWithOverviewMode(enabled);
		getSettings().setUseWideViewPort(enabled);
	}

	/**
	 * Set the title.
	 * @param ttl Text of the headline title.
	 */
	public void setTitle(String ttl) {
		setTitle(ttl, 0);
	}

	/**
	 * Set the title.
	 * @param ttl Text of the headline title.
	 */
	public void setTitle(String ttl, int tableNum) {
		if (tableNum < MAX_TABLES) {
			// Pads with empty titles so that set() at tableNum is in range.
			while (tableNum+1 > title.size()) {
				title.add("");
			}
			title.set(tableNum, ttl);
		}
		else {
			Log.e(TAG, "tableNum of " + tableNum + " higher than allocated table numbers of " + MAX_TABLES);
		}
	}


	/**
	 * Set the headers.
	 * @param columns Table column headline items.
	 */
	public void setHeaders(List<String> columns) {
		setHeaders(columns, 0);
	}

	/**
	 * Set the headers.
	 * @param columns Table column headline items.
	 */
	public void setHeaders(List<String> columns, int tableNum) {
		setHeaders(columns, tableNum, "", "");
	}

	public void setHeaders(List<String> columns, int tableNum, String classes, String tableClass) {
		if (tableNum < MAX_TABLES) {
			while (tableNum+1 > startOfTable.size()) {
				startOfTable.add("");
			}

			// Reads border, cellpadding, cellspacing and width at call time. Changing them later
			// does not alter headers already built.
			String sot = "<table border=\"" + border + "\" cellpadding=\"" + cellpadding + "\" cellspacing=\"" + cellspacing + "\" width=\"" + width + "\"";

			// Empty or null class strings leave the class attribute out.
			if (tableClass != null && tableClass.length() >= 1) {
				sot += " class=\"" + tableClass + "\" >";
			}
			else {
				sot += ">";
			}

			if (classes != null && classes.length() >= 1) {
				sot += "<tr class=\"" + classes + "\">";
			}
			else {
				sot += "<tr>";
			}

			// Items are inserted as raw HTML without escaping.
			for (String item : columns) {
				sot += "<th>" + item + "</th>";
			}
			sot += "</tr>";

			startOfTable.set(tableNum, sot);
			Log.v(TAG, "startOfTable " + tableNum +" set to " + sot);
		}
		else {
			Log.e(TAG, "tableNum of " + tableNum + " higher than allocated table numbers of " + MAX_TABLES);
		}
	}

	/**
	 * Add a row to the table.
	 * @param row The row to add.
	 */
	public void addRow(List<String> row) {
		addRow(row, 0);
	}

	/**
	 * Add a row to the table.
	 * @param row The row to add.
	 */
	public void addRow(List<String> row, int tableNum) {
		addRow(row, tableNum, "");
	}

	public void addRow(List<String> row, int tableNum, String classes) {
		if (tableNum < MAX_TABLES) {
			while (tableNum+1 > middleOfTable.size()) {
				middleOfTable.add("");
			}
			// Rows only ever accumulate; nothing here clears a table's rows.
			String mot = middleOfTable.get(tableNum);

			if (classes != null && classes.length() >= 1) {
				mot += "<tr class=\"" + classes + "\">";
			}
			else {
				mot += "<tr>";
			}

			for (String item : row) {
				mot += "<td>" + item + "</td>";
			}

			mot += "</tr>";
			middleOfTable.set(tableNum, mot);
			Log.v(TAG, "middleOfTable " + tableNum + ": added " + mot);
		}
		else {
			Log.e(TAG, "tableNum of " + tableNum + " higher than allocated table numbers of " + MAX_TABLES);
		}
	}

	/**
	 * Display the contents of the WebViewTable.
	 */
	public void display() {
		// Only indices that have both a header entry and a row entry are shown. A title beyond
		// that count is dropped, and a missing title is skipped.
		int tables = Math.min(startOfTable.size(), middleOfTable.size());
		Log.v(TAG, "Tables to show: " + tables);
		if (tables < 1) {
			Log.e(TAG, "No tables found.");
		}
		else {
			String webBuffer = "";
			for (int i=0; i < tables; i++) {
				if (title.size() > i) {
					webBuffer += "<h3>" + title.get(i) + "</h3>";
				}

				// A table with no rows still renders its header row.
				webBuffer += startOfTable.get(i) + middleOfTable.get(i) + END_OF_TABLE + "<br /><br />";
			}
			setContent(webBuffer);
		}
	}

	/**
	 * Set the content for the WebViewTable.
	 * @param content The text to set. MUST be HTML.
	 */
	public void setContent(String content) {
		Log.v(TAG, "WebViewTable set to: " + content);
		try {
			// loadData treats the text as URL-encoded. URLEncoder writes spaces as '+', so those
			// are turned back into spaces, which would otherwise show as literal '+'.
			loadData(URLEncoder.encode(content, "UTF-8").replaceAll("\\+", " "), "text/html; charset=UTF-8", "utf-8");
		} catch (UnsupportedEncodingException uex) {
			Log.e(TAG, "Unsupported encoding in setContent: " + uex.toString());
		}
	}

	/**
	 * Set the content for the WebViewTable.
	 * @param content The text to set. MUST be HTML.
	 */
	public void setContent(String content, String baseUrl) {
		// A null history URL gives the page no history entry.
		loadDataWithBaseURL(baseUrl, content, "text/html; charset=UTF-8", "utf-8", null);
	}
}
