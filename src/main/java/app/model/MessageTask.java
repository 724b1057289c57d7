/*
 * Hands a text message to a callback's message method when run; the type is stored, but every type
 * takes the same path, so the type 1 that BackupTask posts behaves like type 0.
 */
package app.model;

import gb.Callback;

public final class MessageTask implements Runnable {

    public final int taskType;
    public final Callback callback;
    public final String msgText;

    public MessageTask(Callback callback, String text, int type) {
        this.taskType = type;
        this.callback = callback;
        this.msgText = text;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                this.callback.message(this.msgText);
                return;
            default:
                this.callback.message(this.msgText);
                return;
        }
    }
}
