package unnamed;

import androidx.annotation.NonNull;

/**
 * The answer to an AdRequest.
 */
public interface AdLoadCallback {
    void onSuccess(@NonNull AdResponse response);

    void onError(int errCode, @NonNull String msg);
}
