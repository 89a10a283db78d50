/*
 * Checks the HTML that Tabular builds from tables, headers and rows, in plain and responsive
 * modes. It also checks that getWebView loads exactly that HTML at the given base URL. prices()
 * makes one two-column table whose Name header is persistent with class key, plus a row of three
 * cells, one more than there are headers.
 */
package com.dradadex.ui.tabular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TabularTest {
	/**
	 * The stylesheet link that opens every page's head.
	 */
	static final String HEAD = "<link rel=\"stylesheet\" type=\"text/css\" href=\"dradadex/jquery.mobile/jquery.mobile.min.css\" />";
	/**
	 * The three scripts every page loads, in this order.
	 */
	static final String SCRIPTS = "<script type=\"text/javascript\" src=\"dradadex/jquery/jquery-1.8.3.min.js\"></script>"
			+ "<script type=\"text/javascript\" src=\"dradadex/jquery/jquery.tablesort.min.js\"></script>"
			+ "<script type=\"text/javascript\" src=\"dradadex/ui/tabular.js\"></script>";

	private static Table prices() {
		Table table = new Table("Fruits", "t1");
		TableHeader name = new TableHeader("Name", TableHeader.PRIORITY_DEFAULT);
		name.setPersist();
		name.setClasses("key");
		table.addHeader(name);
		table.addHeader(new TableHeader("Price", TableHeader.PRIORITY_2));
		// The third cell, "dropped", has no header and never appears in the output.
		TableRow row = new TableRow("Apple", "1", "dropped");
		row.setClasses("odd");
		table.addRow(row);
		return table;
	}

	@Test
	public void plainPageLoadsInAWebViewAtTheBaseUrl() {
		Tabular tabular = new Tabular("Market");
		tabular.addTable(prices());
		String html = tabular.toHtml();
		// Plain mode adds tabular.css and a container div, with the page title in h1 and the table
		// title in h2. The persistent header gives data-priority="persist" and PRIORITY_2 gives
		// "2". Each cell takes its header's class, so Apple gets "key ", each class followed by a
		// space.
		assertEquals("<html><head><title>Market</title>" + HEAD
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"dradadex/ui/tabular.css\" />" + SCRIPTS
				+ "</head><body><div class=\"dradadex-tabularContainer\"><h1>Market</h1><h2>Fruits</h2>"
				+ "<table id=\"t1\" class=\"dradadex-tabular ui-shadow table-stripe \"><thead class=\"ui-bar-c\">\n\t<tr>\n"
				+ "\t\t<th data-priority=\"persist\" class=\"key \">Name</th>\n\t\t<th data-priority=\"2\" class=\"\">Price</th>\n"
				+ "\t</tr>\n</thead>\n<tbody>\n\t<tr class=\"odd \">\t\t<td class=\"key \">Apple</td>\n\t\t<td class=\"\">1</td>\n"
				+ "\t</tr>\n</tbody>\n</table></div></body></html>", html);

		WebView webView = tabular.getWebView(RuntimeEnvironment.getApplication(), "file:///android_asset/");
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
		assertEquals("file:///android_asset/", loaded.baseUrl);
		assertEquals(html, loaded.data);
	}

	@Test
	public void responsivePageTogglesColumnsAndKeepsRawTables() {
		Tabular tabular = new Tabular("Market");
		tabular.setResponsiveView(true);
		tabular.addTable(prices());
		Table raw = new Table();
		raw.setTableId("r1");
		raw.setRawHtml("<tr><td>raw</td></tr>");
		tabular.addTable(raw);
		String html = tabular.toHtml();
		// Responsive mode drops tabular.css, adds the jQuery Mobile script and wraps the body in
		// page and content divs. Its table gets ui-responsive with the columntoggle data
		// attributes.
		assertFalse(html.contains("tabular.css"));
		assertTrue(html.contains(SCRIPTS + "<script type=\"text/javascript\" src=\"dradadex/jquery.mobile/jquery.mobile.min.js\"></script>"));
		assertTrue(html.contains("<body><div data-role=\"page\" data-theme=\"c\"><div data-role=\"content\">"));
		assertTrue(html.contains("<table id=\"t1\" class=\"dradadex-tabular ui-shadow table-stripe ui-responsive \""
				+ " data-role=\"table\" data-mode=\"columntoggle\">"));
		// In responsive mode the persistent column's cell becomes a th instead of a td.
		assertTrue(html.contains("<tr class=\"odd \">\t\t<th class=\"key \">Apple</th>\n\t\t<td class=\"\">1</td>\n\t</tr>"));
		// A raw table gets a fixed class list ending in table-rawHtml and its HTML inserted as
		// given. Three closing divs follow it.
		assertTrue(html.contains("<table id=\"r1\" class=\"dradadex-tabular table-stripe ui-shadow table-rawHtml \">"
				+ "<tr><td>raw</td></tr></table></div></div></div></body></html>"));
	}

	@Test
	public void bothConstructorsRenderAPageWithTheDefaultPaths() {
		// The no-argument constructor renders an empty title, no h1 and an empty container.
		assertEquals("<html><head><title></title>" + HEAD
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"dradadex/ui/tabular.css\" />" + SCRIPTS
				+ "</head><body><div class=\"dradadex-tabularContainer\"></div></body></html>", new Tabular().toHtml());
		assertTrue(new Tabular("T").toHtml().contains(HEAD + "<link rel=\"stylesheet\" type=\"text/css\" href=\"dradadex/ui/tabular.css\" />" + SCRIPTS));
	}
}
