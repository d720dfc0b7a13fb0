/*
 * Converts a jsoup element tree into plain text with simple list, paragraph and link formatting.
 * getPlainText walks the tree depth-first with a fresh PlainTextVisitor. The visitor's head and
 * tail callbacks append text and line breaks to one buffer and count list items in the shared
 * stats.
 */
package unnamed;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

class PlainTextExtractor {

    /**
     * Shared across calls on this extractor, so the counts accumulate over every getPlainText
     * call.
     */
    public final HtmlUtils.Counts stats = new HtmlUtils.Counts();

    public String getPlainText(Element element) {
        // A new visitor is made for each call, so list state and text never carry over between
        // elements.
        PlainTextVisitor formatter = new PlainTextVisitor();
        NodeTraversor.traverse(formatter, element); // walk the DOM, and call .head() and .tail() for each node

        return formatter.toString();
    }

    // the formatting rules, implemented in a depth-first DOM traverse
    class PlainTextVisitor implements NodeVisitor {
        private StringBuilder accum = new StringBuilder(); // holds the accumulated text
        private boolean unordered = true;
        private int listIndex = 0;
        private int width = 0;

        private PlainTextVisitor() {
            super();
        }

        private void append(String text) {
            if (text.startsWith("\n")) {
                width = 0; // reset counter if starts with a newline. only from formats above, not in natural text
            }

            // Only an exact single-space string is collapsed: it is dropped at the start of the
            // output or after a space or newline, while longer text is appended unchanged.
            if (text.equals(" ")) {
                if (accum.length() == 0) {
                    return; // don't accumulate long chains of spaces
                } else {
                    if (StringUtil.in(accum.substring(accum.length() -1), " ", "\n")) {
                        return;
                    }
                }
            }

            accum.append(text);
            width += text.length();
        }

        private boolean endsWithNewline() {
            try {
                // An empty buffer makes the index −1; the exception is caught and treated as not
                // being at a line start.
                return '\n' == accum.charAt(accum.length() - 1);
            } catch (IndexOutOfBoundsException e) {
                return false;
            } catch (Exception e) {
                return false;
            }
        }

        // hit when the node is first seen
        @Override
        public void head(Node node, int depth) {
            String name = node.nodeName();
            if (node instanceof TextNode) {
                append(((TextNode) node).text());
            } else if (name.equals("ul")) {
                unordered = true;
            } else if (name.equals("ol")) {
                unordered = false;
            } else if (name.equals("li")) {
                // Bullets always start a new line, and these items are counted in stats.skipped.
                if (unordered) {
                    append("\n • ");
                    stats.skipped++;
                } else {
                    // Numbered items add a newline only when not already at a line start. Example:
                    // after "x", items a and b give "x\n 1. a\n 2. b".
                    if (endsWithNewline()) {
                        listIndex++;
                        append(String.format(" %d. ", listIndex));
                    } else {
                        listIndex++;
                        append(String.format("\n %d. ", listIndex));
                    }
                    stats.processed++;
                }
            } else if (name.equals("dt")) {
                // Definition terms get a two-space indent here and a trailing newline in tail.
                append ("  ");
            } else if (StringUtil.in(name, "p", "tr")) {
                append("\n");
            }

        }

        @Override
        public void tail(Node node, int depth) {
            String name = node.nodeName();
            if (StringUtil.in(name, "div", "br", "dd", "dt", "p", "h1", "h2", "h3", "h4", "h5")) {
                append("\n");
            } else if (name.equals("a")) {
                // A link is followed by its absolute href in angle brackets, which is empty when
                // jsoup cannot resolve it.
                append(String.format(" <%s>", node.absUrl("href")));
            } else if (name.equals("ol")) {
                // Closing an ordered list restores bullet mode and restarts numbering, so the next
                // ol counts from 1; closing a ul changes nothing.
                unordered = true;
                listIndex = 0;
            }
        }

        @Override
        public String toString() {
            return accum.toString();
        }
    }
}
