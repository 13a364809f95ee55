/*
 * Reports a result, or a throwable with a byte result code.
 */
package a3m.com.dsrl.architecture.repository;

public interface ResultListener<T> {
    void onSuccess(T result);

    void onError(Throwable throwable, byte resultCode);
}
