/*
 * Callback that hands a LoadResult to one of the owner's subjects, chosen by msg, which is fixed
 * at construction: 0 goes to items, 1 to loading, and any other value to state. For items and
 * state it also reads the result's data as a Pagination and stores the next page in
 * owner.pageIndex.
 */
package app.genre.filter;

import functions.Callback2;
import app.model.Pagination;
import app.net.mime.LoadResult;

import kotlin.Unit;

public final class ResultHandler implements Callback2 {

  public final ReaderGroupViewModel owner;


  public ResultHandler(ReaderGroupViewModel owner , int msg) {
    this.msg = msg;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object x0) {
      int msg = this.msg ;
      LoadResult loadResult = (LoadResult) x0 ;
      switch (msg) {
          case 0: {
              owner.getItemsSubject().onNext(loadResult);
              Pagination page = (Pagination) loadResult.getData();
              // A page whose next is 3 sets pageIndex to 3. A null page or a null next sets it to
              // 0.
              owner.pageIndex = (page != null && page.getNext() != null ? page.getNext() : 0);
              break;
          }
          case 1: {
              owner.getLoadingSubject().onNext(loadResult);
              break;
          }
          default: {
              owner.getStateSubject().onNext(loadResult);
              Pagination page = (Pagination) loadResult.getData();
              owner.pageIndex = (page != null && page.getNext() != null ? page.getNext() : 0);
              break;
          }

      }
    // Unit.INSTANCE is returned to satisfy the Kotlin-style callback signature.
    return Unit.INSTANCE;
  }

  public final int msg;

}
