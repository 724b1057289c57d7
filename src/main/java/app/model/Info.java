package app.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Info {
    public Object data;
    public Object extra;
    public Object state;
    private final List<Object> items = new ArrayList<>();

    public List<Object> getItems() {
        return items;
    }

    // Rebuilds the items from data when that is a collection.
    public void refresh() {
        if (!(data instanceof Collection)) return;
        items.clear();
        items.addAll((Collection<?>) data);
    }
}
