import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/** Runs a program's main on a UI thread of its own and drives its windows from the test thread. */
final class Ui {
	interface Main { void run() throws Throwable; }

	/** Thrown in place of System.exit, so that the test JVM goes on. */
	static final class Exit extends SecurityException {
		Exit(int status) { super("System.exit(" + status + ")"); }
	}

	static final long TIMEOUT = 20_000;
	/**
	 * Taken when the class loads, on the first thread to use Ui; exits from that thread pass
	 * through.
	 */
	private static final Thread testThread = Thread.currentThread();
	private static Thread ui;
	private static volatile Throwable failure;
	private static volatile Integer exitStatus;

	static {
		// Exit thrown on threads the program starts stands for a normal exit, so it is not
		// printed.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			if (!(e instanceof Exit)) e.printStackTrace();
		});
		// All other permissions are granted, so only exits are intercepted.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) { }
			@Override public void checkExit(int status) {
				if (Thread.currentThread() == testThread) return; // Surefire's own exit
				// Recorded before throwing, so end reports the status although main ends with an
				// exception.
				exitStatus = status;
				Display display = Display.findDisplay(ui);
				// An exit from another thread leaves the event loop running, so the shells are
				// disposed on the UI thread to let main end.
				if (display != null && Thread.currentThread() != ui) display.asyncExec(() -> Arrays.stream(display.getShells()).forEach(Shell::dispose));
				throw new Exit(status);
			}
		});
	}

	static void start(Main main) {
		// Reset so an earlier run's status or failure does not leak into this one.
		exitStatus = null;
		failure = null;
		ui = new Thread(() -> {
			try {
				main.run();
			} catch (Throwable t) {
				failure = t;
			} finally {
				// Disposed on the thread that made it, so the next start can build its own
				// Display.
				Display display = Display.getCurrent();
				if (display != null && !display.isDisposed()) display.dispose();
			}
		}, "ui");
		// Daemon, so a main that never ends does not keep the test JVM alive.
		ui.setDaemon(true);
		ui.start();
	}

	/** Waits for main to end; returns the status it asked to exit with, or null when it returned. */
	static Integer end() throws Throwable {
		ui.join(TIMEOUT);
		assertFalse(ui.isAlive(), "main did not end");
		// After an exit request the failure is the Exit itself or follows from it, so the status
		// wins.
		if (failure != null && exitStatus == null) throw failure;
		return exitStatus;
	}

	/** Runs code with System.out caught, and returns what it printed. */
	static String printedBy(Main code) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			code.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/** Polls until probe gives a value other than null or false; an exception counts as not yet. */
	static <T> T await(String what, Callable<T> probe) throws Exception {
		Exception last = null;
		// Polls every 50 ms for up to TIMEOUT, 20 s.
		for (long end = System.currentTimeMillis() + TIMEOUT; System.currentTimeMillis() < end; Thread.sleep(50)) {
			try {
				T value = probe.call();
				if (value != null && !Boolean.FALSE.equals(value)) return value;
			} catch (Exception e) {
				last = e;
			}
		}
		throw new AssertionError("timed out waiting for " + what, last);
	}

	/** Runs code on the UI thread and returns its result. */
	static <T> T onUi(Callable<T> code) throws Exception {
		Display display = Display.findDisplay(ui);
		CompletableFuture<T> result = new CompletableFuture<>();
		display.asyncExec(() -> { // throws while findDisplay sees a Display still being built
			try {
				result.complete(code.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		for (long end = System.currentTimeMillis() + TIMEOUT; System.currentTimeMillis() < end;) {
			try {
				return result.get(500, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {
				display.asyncExec(() -> { }); // inside a native dialog SWT can miss a wake-up: ask again
			} catch (ExecutionException e) {
				// Exceptions are unwrapped so callers see the original; an Error stays wrapped.
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
		}
		throw new AssertionError("the UI thread did not answer");
	}

	static Shell shell(String title) throws Exception {
		// Only visible shells count, so one with the title that is hidden or closing is skipped.
		return await("the window " + title, () -> onUi(() -> Arrays.stream(Display.getCurrent().getShells())
				.filter(s -> s.isVisible() && title.equals(s.getText())).findFirst().orElse(null)));
	}

	/** Selects the button; what it opens may block, so this does not wait. */
	static void click(Shell shell, String text) {
		// A text with no button gives null here, so the failure surfaces on the UI thread, not in
		// the test.
		later(() -> button(shell, text).notifyListeners(SWT.Selection, new Event()));
	}

	/** Runs code on the UI thread without waiting for it. */
	static void later(Runnable code) {
		Display.findDisplay(ui).asyncExec(code);
	}

	static Button button(Composite parent, String text) {
		// Texts are trimmed, so padded button labels still match.
		return controls(parent, Button.class).stream().filter(b -> b.getText().trim().equals(text)).findFirst().orElse(null);
	}

	/** The controls of the type inside parent, in the order they were made. */
	static <T extends Control> List<T> controls(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			// Depth-first: a composite itself comes before the controls inside it.
			if (child instanceof Composite) found.addAll(controls((Composite) child, type));
		}
		return found;
	}

	/** Posts a key press and release to the focused window. */
	static void press(int key) throws Exception {
		onUi(() -> {
			for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
				Event event = new Event();
				event.type = type;
				event.keyCode = key;
				// Posted through the OS queue, so the key goes to whatever has focus.
				Display.getCurrent().post(event);
			}
			return null;
		});
	}

	/** Waits for a message box, presses the key in it (Return picks No or OK), and returns the message it showed. */
	static String answer(int key) throws Exception {
		MessageBox box = await("a message box", () -> onUi(Ui::modalDialog));
		press(key);
		// Waits until another dialog or none is modal, so the next answer cannot pick up this box
		// again.
		await("the message box to close", () -> onUi(Ui::modalDialog) != box);
		return box.getMessage();
	}

	/** The message box open now, or null. */
	static MessageBox modalDialog() throws ReflectiveOperationException {
		// getModalDialog is not public, hence reflection; a modal dialog that is not a MessageBox
		// gives null.
		Method method = Display.class.getDeclaredMethod("getModalDialog");
		method.setAccessible(true);
		Object dialog = method.invoke(Display.getCurrent());
		return dialog instanceof MessageBox ? (MessageBox) dialog : null;
	}
}
