package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 类型范围
 *
 */
@Documented
@Retention(RetentionPolicy.CLASS) // 保留的作用域（class）
@Target(ElementType.TYPE_USE) // TypeUse注解
public @interface TypeRange {
  /**
   * 起始边界
   *
   * @return the from value
   */
  long from();

  /**
   * 最大边界
   *
   * @return the to value
   */
  long to();
}
