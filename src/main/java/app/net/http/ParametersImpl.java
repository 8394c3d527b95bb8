/*
 * Map-backed parameter values whose toString prints "Parameters " followed by the inherited
 * entries() view.
 */
package app.net.http;

import java.util.Map;

public final class ParametersImpl extends io.ktor.util.s_2 implements Parameters {
    public ParametersImpl(Map map) {
        super(map);
    }

    @Override
    public final String toString() {
        return "Parameters " + entries();
    }
}
