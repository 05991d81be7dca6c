/* Stand-in for the app's native Decoder library: an empty shared library, so that
 * System.loadLibrary("Decoder") finds it. It decodes nothing and declares nothing. */
