package me.goldze.mvvmhabit.binding.command;

/**
 * A command body taking one value from the view (for example a focus flag).
 */
public interface BindingConsumer<T> {
    void call(T t);
}
