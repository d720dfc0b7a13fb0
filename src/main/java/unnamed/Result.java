/*
 * Stateless base type for NormalResult and ErrorResult. Its Companion is a single instance built
 * through a constructor that ignores its marker argument, and it has no members.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public class Result<DATA extends Object> {
    public static final ResultCompanion Companion = new ResultCompanion((DefaultConstructorMarker) null);

    @Keep
    public static final class ResultCompanion {
        private ResultCompanion() {
        }

        public ResultCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
