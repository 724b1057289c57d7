/*
 * Passes the "msg" string from a JSON payload to the callback's error method; every task type does
 * the same.
 */
package app.model;

import com.google.gson.JsonObject;

import gb.Callback;

public final class JsonErrorTask implements Runnable {
    public final int taskType;
    public final Callback callback;

    public final JsonObject payload;

    public JsonErrorTask(Callback callback, JsonObject jsonObject, int i) {
        this.taskType = i;
        this.callback = callback;
        this.payload = jsonObject;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // A missing "msg" makes get return null, so this throws NullPointerException; an
                // object value makes getAsString throw.
                this.callback.error(payload.get("msg").getAsString());
                return;
            default:
                this.callback.error(payload.get("msg").getAsString());
                return;
        }
    }
}
