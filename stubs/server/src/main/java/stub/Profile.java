// Stand-in for the app's backend API (a stand-in, not the real server): the smart choice of the member's pictures.
package stub;

final class Profile {
    private Profile() {}

    static void routes(StubServer s) {
        // the smart choice orders the pictures for the member; it needs two of them
        s.on("POST", "smartchoice", false, (r, m) -> {
            if (s.st.users.get(r.uid).pictures.size() < 2) return Api.bad("At least two pictures are needed");
            s.st.accounts.get(r.uid).smartphoto = true;
            return Api.ok("Smart choice enabled");
        });
        s.on("DELETE", "smartchoice", false, (r, m) -> {
            s.st.accounts.get(r.uid).smartphoto = false;
            return Api.ok("Smart choice disabled");
        });
    }
}
