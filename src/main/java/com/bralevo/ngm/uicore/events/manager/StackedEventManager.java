/*
 * Wraps another EventManager, turning incoming calls into command objects that are buffered and
 * replayed on it when execute() is called. push writes into one of two lists, nextList alternates
 * between them, and a run of MOVE commands collapses into its latest one. For start, move, end and
 * custom events, if an impatient listener passes hitTest, the wrapper calls execute() and then
 * hands the event straight to the wrapped manager. Cancel, track and key calls are always
 * buffered, and nothing is buffered while disabled.
 */
package com.bralevo.ngm.uicore.events.manager;

import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StackedEventManager extends EventManager {

	protected static Log logger = Logger.getLogger(StackedEventManager.class);

	/**
	 * False only before the first push; from then on every nextList call swaps lists.
	 */
	private boolean canSwitch;
	/**
	 * Last command pushed into the write list, used to spot consecutive MOVEs; forgotten when push
	 * reuses a list after a swap.
	 */
	private Cmd prev;

	/**
	 * Set by a swap and consumed by the next push, which empties the write list and resets prev.
	 */
	private boolean switched;
	private boolean first = true;
    /**
     * Filled from isImpatient at registration time, so a listener whose answer changes later is
     * not re-sorted.
     */
    private Set<InteractionListener> impatients;

	private EventManager real;
	private List<Cmd> firstCommands;
	private List<Cmd> secondCommands;
	private List<Cmd> commands;

	public StackedEventManager(EventManager eventManager) {
        this.impatients = new HashSet<InteractionListener>();
        this.real = eventManager;
		firstCommands = new ArrayList<Cmd>(10);
		secondCommands = new ArrayList<Cmd>(10);
		commands = firstCommands;
	}

	/**
	 * After a swap, the returned list is the new write list, not the one just filled. Trace: push
	 * A goes to firstCommands; execute swaps to secondCommands and replays it empty; push B goes
	 * to secondCommands; the next execute swaps back and replays A.
	 */
	protected List<Cmd> nextList() {
		List<Cmd> list;
		if (!canSwitch) {
			list = first ? firstCommands : secondCommands;
		} else {
			commands = first ? secondCommands : firstCommands;
			switched = true;
			first = !first;
			list = first ? firstCommands : secondCommands;
		}
		return list;
	}

	protected void push(Cmd cmd) {
		if(!isDisabled()) {
			canSwitch = false;
			if (switched) {
				commands.clear();
				prev = null;
				switched = false;
			}
			// Two MOVEs in a row keep only the later one: START, MOVE m1, MOVE m2 leave [START,
			// m2]. A TRACK between them breaks the run, and the first MOVE after a swap is
			// appended because prev was reset.
			if (prev == null || cmd.interaction != Cmd.MOVE || prev.interaction != Cmd.MOVE) {
				prev = cmd;
				commands.add(cmd);
				canSwitch = true;
			} else {
				// Relies on prev being the last element of commands, which holds because prev is
				// reset whenever push empties the list.
				commands.set(commands.size() - 1, cmd); // last MOVE by another
				// one
				prev = cmd;
				canSwitch = true;
			}
		}
	}

	protected void push(int interaction, InteractionEvent event) {
		if(!isDisabled()) {
			push(new EventCmd(interaction, event));
		}
	}

	@Override
	public void execute() {
		// With both lists empty nothing happens, not even a swap.
		if (!firstCommands.isEmpty() || !secondCommands.isEmpty()) {
			List<Cmd> cmdlist = nextList();
			for (int i = 0; i < cmdlist.size(); i++) {
				Cmd cmd = cmdlist.get(i);
				cmd.execute(real);
			}
			cmdlist.clear();
		}
	}

	/**
	 * Takes a list the same way as execute but replays nothing: each START in it becomes one
	 * onInteractionCancel on the wrapped manager, and the whole list is then discarded.
	 */
	public void cancel() {
		if (!firstCommands.isEmpty() || !secondCommands.isEmpty()) {
			List<Cmd> cmdlist = nextList();
			for (int i = 0; i < cmdlist.size(); i++) {
				Cmd cmd = cmdlist.get(i);
				if (cmd.interaction == Cmd.START) {
					real.onInteractionCancel();
				}
			}
			cmdlist.clear();
		}
	}

	@Override
	public Collection<InteractionListener> getListeners() {
		return real.getListeners();
	}

	@Override
	public void registerListener(InteractionListener object) {
        if(object.isImpatient()) {
            this.impatients.add(object);
        }
		real.registerListener(object);
	}

	@Override
	public void unregisterListener(InteractionListener element) {
        this.impatients.remove(element);
		real.unregisterListener(element);
	}

	@Override
	public void unregisterAll() {
        this.impatients.clear();
		real.unregisterAll();
	}

	@Override
	public void onInteractionStart(InteractionEvent event) {
		// The first impatient listener that passes hitTest triggers one buffered replay through
		// execute() and then direct delivery, and the event itself is not buffered; if none
		// passes, it is queued as START.
		if(!impatients.isEmpty()) {
			Iterator<InteractionListener> iterator = impatients.iterator();
			while(iterator.hasNext()) {
				InteractionListener l = iterator.next();
				if(l.hitTest(event)) {
					execute();
					real.onInteractionStart(event);
					return;
				}
			}
		}
		push(Cmd.START, event);
	}

	@Override
	public void onInteractionMove(InteractionEvent event) {
		if(!impatients.isEmpty()) {
			Iterator<InteractionListener> iterator = impatients.iterator();
			while(iterator.hasNext()) {
				InteractionListener l = iterator.next();
				if(l.hitTest(event)) {
					execute();
					real.onInteractionMove(event);
					return;
				}
			}
		}
		push(Cmd.MOVE, event);
	}

	@Override
	public void onInteractionEnd(InteractionEvent event) {
        if(!impatients.isEmpty()) {
            Iterator<InteractionListener> iterator = impatients.iterator();
            while(iterator.hasNext()) {
                InteractionListener l = iterator.next();
                if(l.hitTest(event)) {
                    execute();
                    real.onInteractionEnd(event);
                    return;
                }
            }
        }
        push(Cmd.END, event);
	}

	@Override
	public void onInteractionCancel() {
		// Cancel carries no event and skips the impatient check.
		push(Cmd.CANCEL, null);
	}

	@Override
	public void onInteractionTrack(Pointer pointer, double time, float x, float y, boolean pressed) {
		 push(new TrackCmd(pointer, time, x, y, pressed));
	}

	@Override
	public void onInteractionCustomEvent(InteractionEvent event) {
        if(!impatients.isEmpty()) {
            Iterator<InteractionListener> iterator = impatients.iterator();
            while(iterator.hasNext()) {
                InteractionListener l = iterator.next();
                if(l.hitTest(event)) {
                    execute();
                    real.onInteractionCustomEvent(event);
                    return;
                }
            }
        }
        push(Cmd.CUSTOM, event);
	}

	@Override
	public void onInteractionKey(KeyEvent key) {
		push(new KeyCmd(key));
	}

	static class TrackCmd extends Cmd {
		/**
		 * {@code Pointer} on which track task called.
		 */
		Pointer pointer;

		/**
		 * Time of the tracked event.
		 */
		double time;

		/**
		 * Coordinates of event in pointer.
		 */
		float x;

		/**
		 * Coordinates of event in pointer.
		 */
		float y;

		/**
		 * Whether an interaction has been started.
		 */
		boolean iStarted;

		/**
		 * The last argument receives the pressed flag from onInteractionTrack and is passed back
		 * unchanged as pressed on replay.
		 */
		TrackCmd(Pointer pointer, double time, float x, float y, boolean iStarted) {
			super();
			this.interaction = TRACK;
			this.pointer = pointer;
			this.time = time;
			this.x = x;
			this.y = y;
			this.iStarted = iStarted;
		}

		@Override
		public void execute(EventManager mgr) {
			mgr.onInteractionTrack(pointer, time, x, y, iStarted);
		}
	}

	static class EventCmd extends Cmd {
		InteractionEvent event;

		EventCmd(int interaction, InteractionEvent event) {
			super();
			this.interaction = interaction;
			this.event = event;
		}

		@Override
		public void execute(EventManager mgr) {
			// Only the five event codes are handled here; TRACK and KEY use their own command
			// classes and would fall to default.
			switch (interaction) {
			case START:
				mgr.onInteractionStart(event);
				break;
			case MOVE:
				mgr.onInteractionMove(event);
				break;
			case END:
				mgr.onInteractionEnd(event);
				break;
			// CANCEL commands hold a null event and never read it.
			case CANCEL:
				mgr.onInteractionCancel();
				break;
			case CUSTOM:
				mgr.onInteractionCustomEvent(event);
				break;
			default:
				break;
			}
		}
	}

	static class KeyCmd extends Cmd {

		KeyEvent event;

		KeyCmd(KeyEvent event) {
			super();
			this.interaction = KEY;
			this.event = event;
		}

		@Override
		public void execute(EventManager mgr) {
			mgr.onInteractionKey(event);
		}
	}

	/**
	 * interaction is the type code that push compares to detect MOVE runs and that cancel scans
	 * for START.
	 */
	abstract static class Cmd {
		final static int START = 0;
		final static int END = 1;
		final static int MOVE = 2;
		final static int CUSTOM = 3;
		final static int CANCEL = 4;
		final static int TRACK = 5;
		final static int KEY = 6;

		protected int interaction;

		public abstract void execute(EventManager mgr);

	}

}
