package v2

/** A marker on the ad config classes; it carries no members. */
@Target(AnnotationTarget.CLASS)
annotation class c_2
