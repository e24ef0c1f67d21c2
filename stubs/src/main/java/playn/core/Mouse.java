/*
 * Declares the mouse service as the fork sees it: button, motion and wheel events, listeners for
 * the whole game and for a single layer, and enable and lock controls. Each event Impl stores its
 * own values, and its localize builds a fresh event for the hit layer that keeps the flags, time,
 * position and those values.
 */
package playn.core;

/**
 * Stand-in: playn-core 1.9's Mouse interface (with its nested event and listener types, binary
 * compatible with the served jar's MouseImpl) as the project's PlayN fork has it, plus the fork's
 * {@link FocusEvent} and {@link Listener#onMouseFocus}.
 */
public interface Mouse {

  int BUTTON_LEFT = 0;
  int BUTTON_MIDDLE = 1;
  int BUTTON_RIGHT = 2;

  /** A mouse button was pressed or released. */
  interface ButtonEvent extends Events.Position {
    int button();

    class Impl extends Events.Position.Impl implements ButtonEvent {
      private int button;

      public Impl(Events.Flags flags, double time, float x, float y, int button) {
        super(flags, time, x, y);
        this.button = button;
      }

      protected Impl(Layer hit, Events.Flags flags, double time, float x, float y, int button) {
        super(hit, flags, time, x, y);
        this.button = button;
      }

      @Override
      public int button() {
        return button;
      }

      @Override
      public ButtonEvent.Impl localize(Layer hit) {
        return new ButtonEvent.Impl(hit, flags(), time(), x(), y(), button);
      }

      @Override
      protected String name() {
        return "ButtonEvent";
      }

      @Override
      protected void addFields(StringBuilder builder) {
        super.addFields(builder);
        builder.append(", button=").append(button);
      }
    }
  }

  /** The mouse moved. */
  interface MotionEvent extends Events.Position {
    float dx();

    float dy();

    class Impl extends Events.Position.Impl implements MotionEvent {
      private final float dx, dy;

      public Impl(Events.Flags flags, double time, float x, float y, float dx, float dy) {
        super(flags, time, x, y);
        this.dx = dx;
        this.dy = dy;
      }

      protected Impl(Layer hit, Events.Flags flags, double time, float x, float y, float dx, float dy) {
        super(hit, flags, time, x, y);
        this.dx = dx;
        this.dy = dy;
      }

      @Override
      public float dx() {
        return dx;
      }

      @Override
      public float dy() {
        return dy;
      }

      @Override
      public MotionEvent.Impl localize(Layer hit) {
        return new MotionEvent.Impl(hit, flags(), time(), x(), y(), dx, dy);
      }

      @Override
      protected String name() {
        return "MotionEvent";
      }
    }
  }

  /** The mouse wheel turned. */
  interface WheelEvent extends Events.Position {
    float velocity();

    class Impl extends Events.Position.Impl implements WheelEvent {
      private float velocity;

      public Impl(Events.Flags flags, double time, float x, float y, float velocity) {
        super(flags, time, x, y);
        this.velocity = velocity;
      }

      protected Impl(Layer hit, Events.Flags flags, double time, float x, float y, float velocity) {
        super(hit, flags, time, x, y);
        this.velocity = velocity;
      }

      @Override
      public float velocity() {
        return velocity;
      }

      @Override
      public WheelEvent.Impl localize(Layer hit) {
        return new WheelEvent.Impl(hit, flags(), time(), x(), y(), velocity);
      }

      @Override
      protected String name() {
        return "WheelEvent";
      }

      @Override
      protected void addFields(StringBuilder builder) {
        super.addFields(builder);
        builder.append(", velocity=").append(velocity);
      }
    }
  }

  /** The fork's event: the game's window gained or lost the mouse focus. */
  interface FocusEvent extends Events.Input {
  }

  interface Listener {
    void onMouseDown(ButtonEvent event);

    void onMouseUp(ButtonEvent event);

    void onMouseMove(MotionEvent event);

    void onMouseWheelScroll(WheelEvent event);

    /** The fork's focus callback. */
    default void onMouseFocus(FocusEvent event) {
    }
  }

  class Adapter implements Listener {
    @Override
    public void onMouseDown(ButtonEvent event) {
    }

    @Override
    public void onMouseUp(ButtonEvent event) {
    }

    @Override
    public void onMouseMove(MotionEvent event) {
    }

    @Override
    public void onMouseWheelScroll(WheelEvent event) {
    }
  }

  interface LayerListener {
    void onMouseDown(ButtonEvent event);

    void onMouseUp(ButtonEvent event);

    void onMouseDrag(MotionEvent event);

    void onMouseMove(MotionEvent event);

    void onMouseOver(MotionEvent event);

    void onMouseOut(MotionEvent event);

    void onMouseWheelScroll(WheelEvent event);
  }

  class LayerAdapter implements LayerListener {
    @Override
    public void onMouseDown(ButtonEvent event) {
    }

    @Override
    public void onMouseUp(ButtonEvent event) {
    }

    @Override
    public void onMouseDrag(MotionEvent event) {
    }

    @Override
    public void onMouseMove(MotionEvent event) {
    }

    @Override
    public void onMouseOver(MotionEvent event) {
    }

    @Override
    public void onMouseOut(MotionEvent event) {
    }

    @Override
    public void onMouseWheelScroll(WheelEvent event) {
    }
  }

  boolean hasMouse();

  boolean isEnabled();

  void setEnabled(boolean enabled);

  Listener listener();

  void setListener(Listener listener);

  void lock();

  void unlock();

  boolean isLocked();

  boolean isLockSupported();
}
