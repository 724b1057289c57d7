/*
 * Parses the shared test config into the shared model. Then checks that each helper wrapper
 * returns what direct access to Model and Info gives. assertSame is used where a helper should
 * hand back the very same list or object.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fongmi.android.tv.MainActivityTest;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import gb.Callback;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    @Test
    public void guardsTakeTheRealCalls() throws Exception {
        Model model = Instances.sourceInstance;
        // The empty anonymous Callback ignores the tasks that parseConfig posts; the test reads
        // the model directly.
        model.parseConfig(JsonParser.parseString(MainActivityTest.CONFIG).getAsJsonObject(), new Callback() {
        });
        assertSame(model.items, MiscHelper.modelItems(model));
        assertSame(model.entries, MiscHelper.modelEntries(model));
        assertSame(model.entries.get(0), MiscHelper.modelSite(model));
        assertSame(model.items.get(0), MiscHelper.modelParse(model));
        // The parses with type 1 are p and r, so the count is two.
        assertEquals(2, MiscHelper.modelAt(model, 1).size());
        assertEquals(List.of("f"), CastHelper.modelRecords(model));
        assertTrue(MiscHelper.modelReady(model));
        assertTrue(CastHelper.hasNext(model.items.iterator()));
        assertEquals("v", CastHelper.jsonOptString(new JSONObject().put("k", "v"), "k"));
        assertEquals(Boolean.FALSE, CastHelper.booleanFalse());
        assertEquals(-1, MiscHelper.indexOf(model.items, "x"));
        ArrayList<String> list = new ArrayList<>(List.of("a"));
        MiscHelper.clearList(list);
        assertTrue(list.isEmpty());

        // Info.refresh copies the list in data into items, which infoList is expected to return.
        Info info = Instances.dataInstance;
        info.data = List.of("x", "y");
        CastHelper.infoRefresh(info);
        assertEquals(List.of("x", "y"), MiscHelper.infoList(info));

        // reset must clear the ready flag that parseConfig set.
        MiscHelper.modelReset(model);
        assertFalse(model.ready);
    }
}
