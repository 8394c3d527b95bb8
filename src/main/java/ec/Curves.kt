package ec

// Bouncy Castle's elliptic-curve arithmetic (org.bouncycastle.math.ec) under the names the point
// decompression gives it.

typealias BinaryCurve = org.bouncycastle.math.ec.ECCurve.AbstractF2m

typealias CurvePoint = org.bouncycastle.math.ec.ECPoint

typealias FieldElement = org.bouncycastle.math.ec.ECFieldElement

typealias CurveConstants = org.bouncycastle.math.ec.ECConstants

val BinaryCurve.coefficientA: FieldElement get() = a

val BinaryCurve.coefficientB: FieldElement get() = b
