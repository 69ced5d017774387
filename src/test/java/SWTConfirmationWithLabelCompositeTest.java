import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SWTConfirmationWithLabelCompositeTest {
	static final String TITLE = "Parablu O365 Mapping";
	Shell window;

	@AfterEach
	void stopTheSaveButtonTimer() throws Exception { // the program's exit would end it
		Field timer = SWTConfirmationWithLabelComposite.class.getDeclaredField("setAttrTimer");
		timer.setAccessible(true);
		((Timer) timer.get(window)).cancel();
	}

	@Test
	void opensWithItsFieldsIgnoresEscapeAndAsksBeforeClosing() throws Throwable {
		Ui.start(() -> SWTConfirmationWithLabelComposite.main(new String[0]));
		window = Ui.shell(TITLE);
		assertTrue(Ui.onUi(() -> Ui.controls(window, Label.class).stream().map(Label::getText).collect(Collectors.toList()))
				.containsAll(List.of("User Name ", "Password", "ParaCloud URL", "Run daily at")));
		assertEquals(3, Ui.onUi(() -> Ui.controls(window, Text.class).size()));
		assertEquals(1, Ui.onUi(() -> Ui.controls(window, DateTime.class).size()));

		Ui.press(SWT.ESC);
		assertNull(Ui.onUi(Ui::modalDialog));
		assertTrue(Ui.onUi(() -> !window.isDisposed() && window.isVisible()));

		Ui.later(window::close);
		assertEquals("Terminating this operation may leave the application in an inconsistent state and you may have to run"
				+ " the Installation program again. Are you sure you want to abort?", Ui.answer(SWT.CR));
		assertTrue(Ui.onUi(() -> !window.isDisposed() && window.isVisible()));

		Ui.click(window, "Skip");
		assertEquals(0, Ui.end());
	}
}
