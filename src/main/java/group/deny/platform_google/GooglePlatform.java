/*
 * Declares an empty final class with no declared members.
 */
package group.deny.platform_google;

public final class GooglePlatform {}
