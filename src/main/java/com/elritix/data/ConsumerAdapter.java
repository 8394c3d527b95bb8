/*
 * Lets a ChapterDetailConsumer serve as a functions.ValueConsumer in the chapter read chains. Both
 * the case 0 and default branches pass the value straight to invoke.
 */
package com.elritix.data;

public final class ConsumerAdapter implements functions.ValueConsumer {
    public final int caseId;
    public final ChapterDetailConsumer function;

    public ConsumerAdapter(ChapterDetailConsumer chapterDetailConsumer, int caseId) {
        this.caseId = caseId;
        this.function = chapterDetailConsumer;
    }

    @Override // functions.ValueConsumer
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                this.function.invoke(obj);
                break;
            default:
                this.function.invoke(obj);
                break;
        }
    }
}
