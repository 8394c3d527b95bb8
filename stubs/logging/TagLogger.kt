// Stand-in for Play Core's internal logger (Play Core runs on its stand-in here): a tagged logger
// that the update listener registry is built with; it records nothing.
package logging

class TagLogger(@JvmField val tag: String)
