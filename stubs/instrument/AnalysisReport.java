// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk): its analysis report of
// the SDK features found in a stack trace. Reports record nothing: save() keeps nothing anywhere.
package instrument;

import com.facebook.internal.instrument.InstrumentData;
import org.json.JSONArray;

public final class AnalysisReport {
  public InstrumentData.Type type;
  public long timestamp;
  public JSONArray featureNames;
  public String filename;

  public void save() {}
}
