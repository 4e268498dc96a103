/*
 * Runs SQL through QueryRunnable and QueryTask on a QueryPanel with a fresh database, calling
 * run() directly, and checks panel.result. A successful query fills it with the selected values in
 * column order. A query on a missing table leaves it empty rather than holding the previous
 * query's cells.
 */
package com.example.MobileSignal.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.GridView;

import com.example.MobileSignal.database.DatabaseHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The query grid: each query's cells, and none left over from an earlier query when one fails. */
@RunWith(RobolectricTestRunner.class)
public class QueryPanelTest {

	@Test
	public void aFailedQueryLeavesNoCellsOfTheQueryBefore() {
		// The static helper instance is cleared so that the panel's queries do not reuse one from
		// an earlier test.
		DatabaseHelper.instance = null;
		Application app = RuntimeEnvironment.getApplication();
		QueryPanel panel = new QueryPanel(app, new GridView(app));
		new QueryRunnable(panel, "select 'a', 'b'").run();
		assertEquals(Arrays.asList("a", "b"), panel.result);
		new QueryRunnable(panel, "select * from no_such_table").run();
		assertTrue(panel.result.isEmpty());

		new QueryTask(panel, "select 'c'").run();
		assertEquals(Arrays.asList("c"), panel.result);
		new QueryTask(panel, "select * from no_such_table").run();
		assertTrue(panel.result.isEmpty());
	}
}
