/*
 * Captures everything DialogBoxExample prints while its single question is answered with Return,
 * checks that main returned without exiting, and checks the three printed lines in order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.eclipse.swt.SWT;
import org.junit.jupiter.api.Test;

class DialogBoxExampleTest {
	@Test
	void printsTheThreeComparisonsAndEndsOnceAnswered() throws Throwable {
		String printed = Ui.printedBy(() -> {
			Ui.start(() -> DialogBoxExample.main(new String[0]));
			assertEquals("Do you want to continue?", Ui.answer(SWT.CR));
			assertNull(Ui.end());
		});
		assertEquals(String.format("1111111111111111%n22222222222%n333333333333%n"), printed);
	}
}
