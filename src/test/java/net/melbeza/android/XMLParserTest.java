/*
 * Robolectric tests that read XML into HashMapEX maps. The first reads a compiled preference
 * layout, where each element becomes a nested map keyed by its tag name. The second uses
 * XMLParser, which walks a string document by slash paths and returns one matching element per
 * call.
 */
package net.melbeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.melbeza.android.amesh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** XML read into HashMapEX, from a compiled resource and through XMLParser's paths. */
@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {

	@Test
	public void xmlResourceBecomesNestedHashMapEX() {
		HashMapEX xml = new HashMapEX(RuntimeEnvironment.getApplication().getResources().getXml(R.layout.preference));
		HashMapEX screen = xml.getHashMapEX("PreferenceScreen");
		assertEquals("interval", screen.getHashMapEX("ListPreference").getString("key"));
		// Repeated siblings: the first stays under its name and as #0, the next is #1.
		assertEquals("push", screen.getHashMapEX("CheckBoxPreference#0").getString("key"));
		assertEquals("location", screen.getHashMapEX("CheckBoxPreference#1").getString("key"));
		assertEquals(2, screen.getInteger("CheckBoxPreference.count"));
	}

	@Test
	public void xpathFollowsSiblingsAndNesting() {
		assertTrue(XMLParser.initialize("<r><a id=\"1\">x</a><b>y<c>z</c></b><a>w</a></r>"));
		// With START_TAG the returned map holds the element's attributes.
		assertEquals("1", XMLParser.get("/r/a", XMLParser.START_TAG).getString("id"));
		assertEquals("y", XMLParser.get("/r/b").getString(XMLParser.TEXT));
		// The text of b and the text of its child c come back separately.
		assertEquals("z", XMLParser.get("/r/b/c").getString(XMLParser.TEXT));
		// Each get moves forward through the document, so the second "/r/a" finds the later a, and
		// a third finds none and returns null.
		assertEquals("w", XMLParser.get("/r/a").getString(XMLParser.TEXT));
		assertNull(XMLParser.get("/r/a"));
		assertFalse(XMLParser.hasNext());
	}
}
