/*
 * Callback told once SDK init ends, with whether it succeeded.
 */
package ad;

public interface IAdManagerInitListener {
    void onInitOver(boolean success);
}
