package callback

/** A callback that holds a fragment (ReaderGroupFragmentCallback holds the reader's); it asks for no members. */
interface FragmentCallback
