// Stands in for FML's Event, the base of every event posted on an EventBus.
package cpw.mods.fml.common.eventhandler;

public class Event {

    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    private boolean isCanceled;
    private Result result = Result.DEFAULT;

    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Unlike FML, which throws for an event that cannot be canceled, no check is made.
     */
    public void setCanceled(boolean cancel) {
        isCanceled = cancel;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }
}
