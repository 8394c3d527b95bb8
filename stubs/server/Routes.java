// Stands in for the app's content server: registers every endpoint it answers, by the paths the
// app's API interfaces (ApiService, CommentApi, PreferenceApi, BookSetApi) declare.
package server;

final class Routes {
    private Routes() {
    }

    static void registerAll() {
        AccountRoutes.register();
        BookRoutes.register();
        StoreRoutes.register();
        SocialRoutes.register();
        RewardRoutes.register();
        ShelfRoutes.register();
        MessageRoutes.register();
        EventRoutes.register();
    }
}
