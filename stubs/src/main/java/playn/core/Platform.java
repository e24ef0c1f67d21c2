package playn.core;

/**
 * Stand-in: playn-core 1.9's Platform interface as the project's PlayN fork has it, with the
 * fork's extra members {@link #setMaxFrameRate}, {@link #getMaxFrameRate} and {@link #stop()}.
 */
public interface Platform {

  enum Type { JAVA, HTML, ANDROID, IOS, FLASH, STUB }

  Type type();

  void run(Game game);

  void reportError(String message, Throwable cause);

  double time();

  int tick();

  float random();

  void openURL(String url);

  void invokeLater(Runnable runnable);

  void setLifecycleListener(PlayN.LifecycleListener listener);

  void setErrorReporter(PlayN.ErrorReporter reporter);

  void setPropagateEvents(boolean propagate);

  Audio audio();

  Graphics graphics();

  Assets assets();

  Json json();

  Keyboard keyboard();

  Log log();

  Net net();

  Pointer pointer();

  Mouse mouse();

  Touch touch();

  Storage storage();

  /** Caps the frames per second of the game loop (0: no cap). */
  default void setMaxFrameRate(int maxFrameRate) {
  }

  default int getMaxFrameRate() {
    return 0;
  }

  /** Fork: the time budget of one frame in ms, from the maximum frame rate (60 when none is set). */
  default int getMaxFrameBudget() {
    int rate = getMaxFrameRate();
    return 1000 / (rate > 0 ? rate : 60);
  }

  /** Stops the game loop. */
  default void stop() {
  }
}
