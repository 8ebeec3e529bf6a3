package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该属性创建标注类用于标注对象的属性
 * 通过serialize，deserialize控制属性是否参与序列化和反序列化
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
//Target注解表示，这个注解是修饰变量的
public @interface FieldSerialization {
    /**
     * 是否参与序列化
     */
    boolean serialize() default true;

    /**
     * 是否参与反序列化
     */
    boolean deserialize() default true;
}
