package com.elritix.data;

public final class BookDetailRefreshAction implements io.reactivex.functions.Action {
    public final int caseId;
    public final ExchangeRepository repository;

    public BookDetailRefreshAction(ExchangeRepository exchangeRepository, int caseId) {
        this.caseId = caseId;
        this.repository = exchangeRepository;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // Both cases reload the balance after the exchange; the case id has no effect.
        switch (this.caseId) {
            case 0:
                this.repository.coreStore.cancelBalanceRefresh();
                break;
            default:
                this.repository.coreStore.cancelBalanceRefresh();
                break;
        }
    }
}
