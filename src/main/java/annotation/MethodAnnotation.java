package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Method 注解
 *
 */
@Documented
@Retention(RetentionPolicy.CLASS) // 保留的作用域（class）
@Target(ElementType.METHOD)
public @interface MethodAnnotation {

}
