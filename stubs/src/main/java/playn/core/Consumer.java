package playn.core;

/** Stand-in for the PlayN fork's Consumer: receives results one at a time. */
public interface Consumer<T> {
  void consume(T value);
}
