/*
 * Drives WebViewTable and LockableViewPager under Robolectric. The table test fills two tables by
 * index and tries a third index that is left out. It then compares the whole HTML the view last
 * loaded, after URL decoding. The pager test sends the same down and move events with paging
 * turned off and then on.
 */
package com.dradadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;

import java.net.URLDecoder;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WebViewTable and LockableViewPager, as another program uses them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void webViewTableDisplaysItsTables() throws Exception {
		WebViewTable table = new WebViewTable(context);
		table.setTitle("Prices");
		// Header class "head" lands on the header row and table class "wide" on the table tag. The
		// second table, given neither, gets a bare table tag.
		table.setHeaders(Arrays.asList("Item", "Price"), 0, "head", "wide");
		table.addRow(Arrays.asList("Rice", "3"), 0, "odd");
		table.addRow(Arrays.asList("Tea", "5"));
		table.setTitle("Stock", 1);
		table.setHeaders(Arrays.asList("Left"), 1);
		table.addRow(Arrays.asList("9"), 1);
		// Nothing for index 15 appears in the expected HTML, so calls for that index are expected
		// to be ignored.
		table.setTitle("Ignored", 15);
		table.addRow(Arrays.asList("x"), 15);
		table.display();
		String cells = "<table border=\"1\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\"";
		// Each table's rows are followed by an extra </tr> before </table>, then two line breaks.
		// The loaded data is URL-decoded before comparing.
		assertEquals("<h3>Prices</h3>" + cells + " class=\"wide\" ><tr class=\"head\"><th>Item</th><th>Price</th></tr>"
				+ "<tr class=\"odd\"><td>Rice</td><td>3</td></tr><tr><td>Tea</td><td>5</td></tr></tr></table><br /><br />"
				+ "<h3>Stock</h3>" + cells + "><tr><th>Left</th></tr><tr><td>9</td></tr></tr></table><br /><br />",
				URLDecoder.decode(shadowOf(table).getLastLoadData().data, "UTF-8"));

		// "a + b" comes back unchanged, with no URL decoding applied, which shows setContent
		// passes its content and base URL through as given.
		table.setContent("<p>a + b</p>", "file:///android_asset/");
		assertEquals("<p>a + b</p>", shadowOf(table).getLastLoadDataWithBaseURL().data);
		assertEquals("file:///android_asset/", shadowOf(table).getLastLoadDataWithBaseURL().baseUrl);
	}

	@Test
	public void lockedPagerNeitherTakesNorInterceptsTouches() {
		LockableViewPager pager = new LockableViewPager(context, null);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		// A leftward drag of 100 pixels from x 200 to x 100, large enough that an enabled pager
		// claims it.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0);
		MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 50, 0);
		pager.setPagingEnabled(false);
		assertFalse(pager.onInterceptTouchEvent(down));
		assertFalse(pager.onInterceptTouchEvent(move));
		assertFalse(pager.onTouchEvent(down));

		pager.setPagingEnabled(true);
		// Even with paging enabled, the down event alone is not intercepted; only the move that
		// follows it is.
		assertFalse(pager.onInterceptTouchEvent(down));
		assertTrue(pager.onInterceptTouchEvent(move));
		assertTrue(pager.onTouchEvent(down));
	}
}
