package test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs a part of the program on a thread of its own, as its user interface thread, and lets a test
 * look at its windows and press their buttons from the test's thread.
 */
class Ui {
	final Thread thread;
	final Display display;

	Ui(Runnable program) throws InterruptedException {
		thread = new Thread(program);
		thread.start();
		display = waitFor(() -> Display.findDisplay(thread));
	}

	/** Asks on the program's thread until the answer is not null. */
	<T> T ask(Supplier<T> question) throws InterruptedException {
		return waitFor(() -> {
			AtomicReference<T> answer = new AtomicReference<T>();
			CountDownLatch done = new CountDownLatch(1);
			try {
				display.asyncExec(() -> {
					answer.set(question.get());
					done.countDown();
				});
				done.await(2, TimeUnit.SECONDS);
			} catch (NullPointerException e) {
				// The display is found while its constructor still runs; it takes work once that ends.
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			return answer.get();
		});
	}

	private <T> T waitFor(Supplier<T> probe) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			assertTrue(thread.isAlive(), "the program ended before it showed what the test waited for");
			T value = probe.get();
			if (value != null)
				return value;
			Thread.sleep(100);
		}
		throw new AssertionError("the program did not show what the test waited for");
	}

	WizardDialog wizard() throws InterruptedException {
		return ask(() -> {
			for (Shell shell : display.getShells())
				if (shell.getData() instanceof WizardDialog)
					return (WizardDialog) shell.getData();
			return null;
		});
	}

	/** Reads the open message box's text and closes it, as its OK button would. */
	String closeMessage() throws InterruptedException {
		return ask(() -> {
			MessageBox box = (MessageBox) display.getData("org.eclipse.swt.internal.gtk.getModalDialog");
			if (box == null)
				return null;
			try {
				Field handle = MessageBox.class.getDeclaredField("handle");
				handle.setAccessible(true);
				GTK.gtk_widget_set_visible(handle.getLong(box), false);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
			return box.getMessage();
		});
	}

	/** Clicks the button with the mouse, as a user would, once the pointer is over it. */
	void click(Composite parent, String text) throws InterruptedException {
		Button button = ask(() -> find(parent, Button.class, b -> b.getText().replace("&", "").startsWith(text)));
		Point center = ask(() -> button.toDisplay(button.getSize().x / 2, button.getSize().y / 2));
		for (int type : new int[] { SWT.MouseMove, SWT.MouseDown, SWT.MouseUp }) {
			Event event = new Event();
			event.type = type;
			event.x = center.x;
			event.y = center.y;
			event.button = 1;
			ask(() -> display.post(event) && display.getCursorControl() == button ? true : null);
		}
	}

	void end() throws InterruptedException {
		thread.join(20000);
		assertFalse(thread.isAlive(), "the program did not close");
	}

	static <T extends Control> T find(Composite parent, Class<T> type, Predicate<T> test) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child) && test.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof Composite) {
				T found = find((Composite) child, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
