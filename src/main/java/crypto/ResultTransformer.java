/*
 * Turns a ByteSource into a TransformResult through one method.
 */
package crypto;

import transform.TransformResult;

public interface ResultTransformer {
    TransformResult transform(ByteSource byteSource);
}
