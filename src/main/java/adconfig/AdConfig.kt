package adconfig

/** A marker on the ad config classes; it carries no members. */
@Target(AnnotationTarget.CLASS)
annotation class AdConfig
