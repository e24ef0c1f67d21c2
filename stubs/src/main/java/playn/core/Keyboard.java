package playn.core;

import playn.core.util.Callback;

/**
 * Stand-in: playn-core 1.9's Keyboard interface (with its nested event and listener types, binary
 * compatible with the served jar's KeyboardImpl) as the project's PlayN fork has it: the text
 * types include PASSWORD, and the native text popup takes its confirm and cancel captions.
 */
public interface Keyboard {

  /** The kind of text a native popup asks for. */
  enum TextType {
    DEFAULT, NUMBER, EMAIL, URL, PASSWORD
  }

  /** A key was pressed or released. */
  interface Event extends Events.Input {
    Key key();

    class Impl extends Events.Input.Impl implements Event {
      private final Key key;

      public Impl(Events.Flags flags, double time, Key key) {
        super(flags, time);
        this.key = key;
      }

      @Override
      public Key key() {
        return key;
      }

      @Override
      protected String name() {
        return "Keyboard.Event";
      }

      @Override
      protected void addFields(StringBuilder builder) {
        super.addFields(builder);
        builder.append(", key=").append(key);
      }
    }
  }

  /** A character was typed. */
  interface TypedEvent extends Events.Input {
    char typedChar();

    class Impl extends Events.Input.Impl implements TypedEvent {
      private final char typedChar;

      public Impl(Events.Flags flags, double time, char typedChar) {
        super(flags, time);
        this.typedChar = typedChar;
      }

      @Override
      public char typedChar() {
        return typedChar;
      }

      @Override
      protected String name() {
        return "Keyboard.TypedEvent";
      }

      @Override
      protected void addFields(StringBuilder builder) {
        super.addFields(builder);
        builder.append(", typedChar=").append(typedChar);
      }
    }
  }

  /** Hears key presses, typed characters and key releases. */
  interface Listener {
    void onKeyDown(Event event);

    void onKeyTyped(TypedEvent event);

    void onKeyUp(Event event);
  }

  /** A listener that does nothing; override what you need. */
  class Adapter implements Listener {
    @Override
    public void onKeyDown(Event event) {
    }

    @Override
    public void onKeyTyped(TypedEvent event) {
    }

    @Override
    public void onKeyUp(Event event) {
    }
  }

  Listener listener();

  void setListener(Listener listener);

  boolean hasHardwareKeyboard();

  /**
   * Shows the platform's text popup: its title, the text it starts with and the captions of its
   * two buttons; the callback gets the text entered (or null when cancelled).
   */
  void getText(TextType textType, String label, String initialValue, String confirmCaption,
               String cancelCaption, Callback<String> callback);
}
