/*
 * Callback pair: one method takes the failed call and its IOException, the other the call and its
 * response.
 */
package okhttp3;

import java.io.IOException;

public interface j_2 {
    void onFailure(i_2 call, IOException e);

    void onResponse(i_2 call, o0_2 response) throws IOException;
}
