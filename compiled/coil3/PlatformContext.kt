package coil3

/**
 * The platform's context type.
 *
 * On Android, this is the `android.content.Context` class.
 */
typealias PlatformContext = android.content.Context
