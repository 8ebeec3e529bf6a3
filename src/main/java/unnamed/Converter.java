package unnamed;

public interface Converter<I, O> {


    O apply(I input);
}
