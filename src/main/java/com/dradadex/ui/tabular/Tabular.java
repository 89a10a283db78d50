package com.dradadex.ui.tabular;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class Tabular {
	/**
	 * Table management
	 */
	private static 		int 		counterTable		= 0;
	private				String 		title;
	private				boolean		responsiveView 		= false;
	private final 		List<Table> 	tables 				= new ArrayList<Table>();
	private final 		List<String>	cssFilesPath		= new ArrayList<String>();
	private final 		List<String>	jsFilesPath			= new ArrayList<String>();
	
	/**
	 * Starts with an empty title.
	 */
	public Tabular() {
		this("");
	}
	
	public Tabular(String pTitle) {
		this.title = pTitle;
		// Calling setResponsiveView adds the default script and stylesheet paths.
		setResponsiveView(false);
	}
	
	/**
	 * Get the tabular page title
	 * @return Page title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Set the tabular page title
	 * @param pTitle page title
	 */
	public void setTitle(String pTitle) {
		this.title = pTitle;
	}

	/**
	 * Add table to stack of tables.
	 * @param pTable  A Table object.
	 */
	public void addTable(Table pTable) {
		tables.add(pTable);
		// Counts every add across all instances and is not lowered by clearAllTable.
		Tabular.counterTable++;
	}
	
	/**
	 * Clear all table in stack of tables.
	 */
	public void clearAllTable() {
		tables.clear();
	}
	
	/**
	 * Add css external file to the tabular document
	 * @param path String
	 */
	public void addCssFilePath(String path) {
		if (!cssFilesPath.contains(path)) 
			this.cssFilesPath.add(path);
	}
	
	/**
	 * Add js file to the tabular document
	 * @param path String of script java
	 */
	public void addJsFilePath(String path) {
		if (!jsFilesPath.contains(path)) 
			this.jsFilesPath.add(path);
	}
	
	/**
	 * Remove css external file from the tabular document
	 * @param path String
	 */
	public void removeCssFilePath(String path) {
		if (cssFilesPath.contains(path)) 
			this.cssFilesPath.remove(path);
	}
	
	/**
	 * Remove js file from the tabular document
	 * @param path String of script java
	 */
	public void removeJsFilePath(String path) {
		if (jsFilesPath.contains(path)) 
			this.jsFilesPath.remove(path);
	}
	
	/**
	 * Get enabled responsive view of this tabular.
	 * @return True if responsive view enabled for current table.
	 */
	public boolean getResponsiveView() {
		return responsiveView;
	}

	/**
	 * Enable responsive view of this tabular.
	 * @param flag Set true if table must be show in responsive view type.
	 */
	public void setResponsiveView(boolean flag) {
		responsiveView = flag;
		
		// These paths are added in both modes; the add methods skip duplicates, so calling this
		// more than once keeps one copy of each.
		addJsFilePath("dradadex/jquery/jquery-1.8.3.min.js");
		addJsFilePath("dradadex/jquery/jquery.tablesort.min.js");
		addJsFilePath("dradadex/ui/tabular.js");
		addCssFilePath("dradadex/jquery.mobile/jquery.mobile.min.css");
		
		// The two modes swap one stylesheet for the mobile script, so switching back and forth
		// leaves only the set for the last flag.
		if (flag) {
			removeCssFilePath("dradadex/ui/tabular.css");
			addJsFilePath("dradadex/jquery.mobile/jquery.mobile.min.js");
		} else {
			addCssFilePath("dradadex/ui/tabular.css");
			removeJsFilePath("dradadex/jquery.mobile/jquery.mobile.min.js");
		}
	}

	/**
	 * Generate a string HTML of this tabular.
	 * @return String buffer HTML of this tabular.
	 */
	public String toHtml() {
		StringBuilder htmlBuffer = new StringBuilder();
		
		htmlBuffer.append("<html>");
		
		/*
		 * HTML HEAD generation
		 */
		htmlBuffer.append("<head>");
		htmlBuffer.append( String.format("<title>%s</title>",getTitle()) );
		
		// Files are linked in the order added, so jQuery comes before the scripts that follow it.
		for(String cssFilePath : cssFilesPath) {
			htmlBuffer.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append(cssFilePath).append("\" />");
		}
		
		for(String jsFilePath : jsFilesPath) {
			htmlBuffer.append("<script type=\"text/javascript\" src=\"").append(jsFilePath).append("\"></script>");
		}

		htmlBuffer.append("</head>");
		
		/*
		 * HTML BODY generation		
		 */
		htmlBuffer.append("<body>");
		// The page and content wrappers are added only in responsive mode, and the closing tags
		// below must match this same check.
		if(getResponsiveView()) {
			htmlBuffer.append("<div data-role=\"page\" data-theme=\"c\">");
			htmlBuffer.append("<div data-role=\"content\">");
		}
		htmlBuffer.append("<div class=\"dradadex-tabularContainer\">");
		if (getTitle().length() > 0) {
			htmlBuffer.append( String.format("<h1>%s</h1>",getTitle()));
		}
		for (Table tableItem : tables) {
			// Each table is rendered with this object's mode, which overrides any earlier mode on
			// the table's own classes.
			htmlBuffer.append(tableItem.toHtml(this.responsiveView));
		}
		htmlBuffer.append("</div>");

		if(getResponsiveView()) {
			htmlBuffer.append("</div>");
			htmlBuffer.append("</div>");
		}		
		htmlBuffer.append("</body>");
		
		htmlBuffer.append("</html>");
		
		return htmlBuffer.toString();		
	}

	/**
	 * Get webview for the tabular.
	 * @param context Context of this webview.
	 * @param baseUrl Base URL of tabular's resources.
	 * @return Webview of this tabular.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public WebView getWebView(Context context, String baseUrl) {
		WebView tabularWebView = new WebView(context);
		
		tabularWebView.setVerticalFadingEdgeEnabled(true);
        WebSettings webSettings = tabularWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Built-in zoom controls exist from API 11; the on-screen buttons are hidden while pinch
        // zoom stays on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
        }
        // Relative resource paths in the head resolve against baseUrl, so it must point at the
        // folder holding the dradadex files.
        tabularWebView.loadDataWithBaseURL(baseUrl, toHtml(), "text/html", "UTF-8", null);
        tabularWebView.refreshDrawableState();
        
        return tabularWebView;
	}
}
