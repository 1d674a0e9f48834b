/*
 * Stand-in for the app's backend, which can't be had: the in-memory state (picture catalogue,
 * users, codes, tokens, likes, comments, albums, feedback, uploads) and every /api/ answer,
 * computed from that state. StubServer does the HTTP side.
 */
package jalrolio.stub;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jalrolio.stub.StubHttp.ApiError;
import jalrolio.stub.StubHttp.Upload;

final class StubState {

    static final int PAGE_SIZE = 10;
    /** Seed: how many pictures the catalogue has; categories are 3..6. */
    static final int PICTURE_COUNT = 25;

    static final class Pic {
        int id;
        int type;
        int width;
        int height;
        long created;
        final Set<Integer> likers = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class User {
        int id;
        String phone;
        String password;
        String nickname;
        String avatar;
        /** pic id -> like sequence, for newest-liked-first lists */
        final Map<Integer, Long> likes = new HashMap<>();
    }

    static final class Album {
        int id;
        int userId;
        String name;
        /** newest first */
        final List<Integer> pics = new ArrayList<>();
    }

    static final class Comment {
        int userId;
        String content;
        long time;
    }

    static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Pic> pictures = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>(); // token -> user id, 0 = nobody
    private final Map<String, String> codes = new HashMap<>();   // phone -> last code sent
    private final Map<Integer, Album> albums = new LinkedHashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextUserId = 1;
    private int nextAlbumId = 1;
    private int nextFileId = 1;
    private long sequence = 1;

    StubState(String baseUrl) {
        this.baseUrl = baseUrl;
        long now = Instant.now().getEpochSecond(); // not System.currentTimeMillis: Robolectric fakes it in instrumented classes
        for (int id = 1; id <= PICTURE_COUNT; id++) {
            Pic pic = new Pic();
            pic.id = id;
            pic.type = 3 + (id - 1) % 4;
            pic.width = 320 + (id * 37 % 5) * 40;
            pic.height = 240 + (id * 53 % 7) * 60;
            pic.created = now - (PICTURE_COUNT - id) * 3600L; // higher id = newer
            pictures.put(id, pic);
        }
    }

    // ---------------- read by StubServer ----------------

    synchronized Pic picture(int id) {
        return pictures.get(id);
    }

    synchronized StoredFile file(String name) {
        return files.get(name);
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    // ---------------- the API ----------------

    /**
     * Answers /api/name[/pathArg]; returns the reply's data or throws ApiError.
     */
    synchronized Object call(String name, String pathArg, String method, String token,
                             Map<String, String> p, List<Upload> uploads) {
        if (name.equals("getToken")) {
            String newToken = newToken();
            tokens.put(newToken, 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", newToken);
            return data;
        }
        if (token == null || !tokens.containsKey(token)) {
            throw new ApiError(40003, "登录已过期");
        }
        User me = users.get(tokens.get(token));
        switch (name) {
            case "showList": return showList(p);
            case "picDetail": return picDetail(me, p);
            case "commentList": return commentList(p);
            case "checkRegister": return checkRegister(p);
            case "sendValidateCode": return sendValidateCode(p);
            case "sendCheck":
                checkCode(phone(p), required(p, "code", "请输入验证码"));
                return StubHttp.list();
            case "register": return register(token, p);
            case "login": return login(token, p);
            case "retrieve": return retrieve(p);
            case "logout":
                tokens.put(token, 0);
                return StubHttp.list();
            case "upload": return upload(uploads);
            default:
                break;
        }
        if (!isUserEndpoint(name)) {
            throw new ApiError(404, "接口不存在");
        }
        if (me == null) {
            throw new ApiError(50002, "请先登录");
        }
        switch (name) {
            case "changeUserInfo": return changeUserInfo(me, p);
            case "like": return like(me, p, true);
            case "unlike": return like(me, p, false);
            case "likeList": return likeList(me, p);
            case "albums": return albums(me);
            case "createAlbum": return createAlbum(me, p);
            case "editAlbum": return editAlbum(me, p);
            case "deleteAlbum": return deleteAlbum(me, method, pathArg != null ? pathArg : p.get("favorites_id"));
            case "favoritesAddPic": return favoritesAddPic(me, p);
            case "delFavorites": return delFavorites(me, p);
            case "albumPicList": return albumPicList(me, p);
            case "picNum": return picNum(me);
            case "addComment": return addComment(me, p);
            case "feedBack": return feedBack(me, p);
            default: throw new ApiError(404, "接口不存在");
        }
    }

    private static boolean isUserEndpoint(String name) {
        switch (name) {
            case "changeUserInfo": case "like": case "unlike": case "likeList": case "albums":
            case "createAlbum": case "editAlbum": case "deleteAlbum": case "favoritesAddPic":
            case "delFavorites": case "albumPicList": case "picNum": case "addComment": case "feedBack":
                return true;
            default:
                return false;
        }
    }

    private Object showList(Map<String, String> p) {
        int type = intParam(p, "pic_type", 1);
        List<Pic> list = new ArrayList<>();
        for (Pic pic : pictures.values()) {
            if (type == 1 || type == 2 || pic.type == type) {
                list.add(pic);
            }
        }
        // newest first; type 2 puts the most liked first
        list.sort((a, b) -> Long.compare(b.created, a.created) != 0 ? Long.compare(b.created, a.created) : b.id - a.id);
        if (type == 2) {
            list.sort((a, b) -> b.likers.size() - a.likers.size());
        }
        return page(pictureItems(list), intParam(p, "page", 1), PAGE_SIZE);
    }

    private Object picDetail(User me, Map<String, String> p) {
        Pic pic = pic(p);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pic_id", String.valueOf(pic.id));
        data.put("pic_url", picUrl(pic));
        data.put("like_num", pic.likers.size());
        data.put("comment_num", pic.comments.size());
        data.put("is_like", me != null && pic.likers.contains(me.id) ? 1 : 0);
        data.put("is_collection", me != null && collected(me, pic.id) ? 1 : 0);
        return data;
    }

    private Object commentList(Map<String, String> p) {
        Pic pic = pic(p);
        List<Object> items = new ArrayList<>();
        for (int i = pic.comments.size() - 1; i >= 0; i--) { // newest first
            Comment c = pic.comments.get(i);
            User author = users.get(c.userId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("avatar", author == null ? "" : author.avatar);
            item.put("nickname", author == null ? "" : author.nickname);
            item.put("content", c.content);
            item.put("create_time", String.valueOf(c.time));
            items.add(item);
        }
        return page(items, intParam(p, "page", 1), PAGE_SIZE);
    }

    private Object checkRegister(Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isRegister", userByPhone(phone(p)) != null ? 1 : 0);
        return data;
    }

    private Object sendValidateCode(Map<String, String> p) {
        String phone = phone(p);
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("[stub-sms] " + phone + " 验证码: " + code);
        return StubHttp.list();
    }

    private Object register(String token, Map<String, String> p) {
        String phone = phone(p);
        String code = required(p, "code", "请输入验证码");
        String password = required(p, "password", "请输入密码");
        String nickname = required(p, "nickname", "请输入昵称");
        if (userByPhone(phone) != null) {
            throw new ApiError(50006, "该手机号码已注册");
        }
        checkCode(phone, code);
        codes.remove(phone);
        User user = new User();
        user.id = nextUserId++;
        user.phone = phone;
        user.password = password;
        user.nickname = nickname;
        String avatar = p.get("avatar");
        user.avatar = avatar == null ? "" : avatar.trim();
        users.put(user.id, user);
        tokens.put(token, user.id);
        return userInfo(user);
    }

    private Object login(String token, Map<String, String> p) {
        String phone = phone(p);
        String password = required(p, "password", "请输入密码");
        User user = userByPhone(phone);
        if (user == null) {
            throw new ApiError(60201, "该手机号码未注册");
        }
        if (!user.password.equalsIgnoreCase(password)) {
            throw new ApiError(50001, "密码错误");
        }
        tokens.put(token, user.id);
        return userInfo(user);
    }

    private Object retrieve(Map<String, String> p) {
        String phone = phone(p);
        String code = required(p, "code", "请输入验证码");
        String password = required(p, "password", "请输入密码");
        User user = userByPhone(phone);
        if (user == null) {
            throw new ApiError(60201, "该手机号码未注册");
        }
        checkCode(phone, code);
        codes.remove(phone);
        user.password = password;
        // the old password's sessions end
        for (Map.Entry<String, Integer> e : tokens.entrySet()) {
            if (e.getValue() == user.id) {
                e.setValue(0);
            }
        }
        return StubHttp.list();
    }

    private Object upload(List<Upload> uploads) {
        if (uploads.isEmpty()) {
            throw new ApiError(50004, "请选择图片");
        }
        List<Object> items = new ArrayList<>();
        for (Upload upload : uploads) {
            String ext = extension(upload.fileName);
            String fileName = (nextFileId++) + "." + ext;
            String type = upload.contentType;
            if (type == null || type.isEmpty() || type.startsWith("application/octet-stream")) {
                type = contentTypeOf(ext);
            }
            files.put(fileName, new StoredFile(upload.bytes, type));
            String url = baseUrl + "/files/" + fileName;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("attachment", url);
            item.put("thumb", url);
            items.add(item);
        }
        return items;
    }

    private Object changeUserInfo(User me, Map<String, String> p) {
        String nickname = p.get("nickname");
        String avatar = p.get("avatar");
        if (nickname == null && avatar == null) {
            throw new ApiError(50004, "参数错误");
        }
        if (nickname != null) {
            if (nickname.trim().isEmpty()) {
                throw new ApiError(50004, "请输入昵称");
            }
            me.nickname = nickname.trim();
        }
        if (avatar != null) {
            me.avatar = avatar.trim();
        }
        return StubHttp.list();
    }

    private Object like(User me, Map<String, String> p, boolean like) {
        Pic pic = pic(p);
        if (like) {
            pic.likers.add(me.id);
            me.likes.put(pic.id, sequence++);
        } else {
            pic.likers.remove(me.id);
            me.likes.remove(pic.id);
        }
        return StubHttp.list();
    }

    private Object likeList(User me, Map<String, String> p) {
        List<Integer> ids = new ArrayList<>(me.likes.keySet());
        ids.sort((a, b) -> Long.compare(me.likes.get(b), me.likes.get(a)));
        List<Pic> list = new ArrayList<>();
        for (int id : ids) {
            list.add(pictures.get(id));
        }
        int pageSize = intParam(p, "pagesize", PAGE_SIZE);
        return page(pictureItems(list), intParam(p, "page", 1), pageSize < 1 ? PAGE_SIZE : pageSize);
    }

    private Object albums(User me) {
        List<Object> items = new ArrayList<>();
        List<Album> mine = albumsOf(me);
        Collections.reverse(mine); // newest album first
        for (Album album : mine) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("favorites_id", String.valueOf(album.id));
            item.put("favorites_name", album.name);
            item.put("pic_num", String.valueOf(album.pics.size()));
            List<Object> picList = new ArrayList<>();
            for (int id : album.pics) {
                Map<String, Object> pic = new LinkedHashMap<>();
                pic.put("pic_id", String.valueOf(id));
                pic.put("pic_url", picUrl(pictures.get(id)));
                picList.add(pic);
            }
            item.put("pic_list", picList);
            items.add(item);
        }
        return items;
    }

    private Object createAlbum(User me, Map<String, String> p) {
        String name = required(p, "favorites_name", "请输入画册名");
        Album album = new Album();
        album.id = nextAlbumId++;
        album.userId = me.id;
        album.name = name;
        albums.put(album.id, album);
        return StubHttp.list();
    }

    private Object editAlbum(User me, Map<String, String> p) {
        Album album = album(me, p.get("favorites_id"));
        album.name = required(p, "favorites_name", "请输入画册名");
        return StubHttp.list();
    }

    private Object deleteAlbum(User me, String method, String id) {
        if (!"DELETE".equals(method)) {
            throw new ApiError(405, "请求方式错误");
        }
        albums.remove(album(me, id).id);
        return StubHttp.list();
    }

    private Object favoritesAddPic(User me, Map<String, String> p) {
        Album album = album(me, p.get("favorites_id"));
        Pic pic = pic(p);
        album.pics.remove(Integer.valueOf(pic.id));
        album.pics.add(0, pic.id);
        return StubHttp.list();
    }

    private Object delFavorites(User me, Map<String, String> p) {
        Pic pic = pic(p);
        for (Album album : albumsOf(me)) {
            album.pics.remove(Integer.valueOf(pic.id));
        }
        return StubHttp.list();
    }

    private Object albumPicList(User me, Map<String, String> p) {
        Album album = album(me, p.get("favorites_id"));
        List<Pic> list = new ArrayList<>();
        for (int id : album.pics) {
            list.add(pictures.get(id));
        }
        return page(pictureItems(list), intParam(p, "page", 1), PAGE_SIZE);
    }

    private Object picNum(User me) {
        Set<Integer> distinct = new LinkedHashSet<>();
        for (Album album : albumsOf(me)) {
            distinct.addAll(album.pics);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("pic_num", String.valueOf(distinct.size()));
        List<Object> data = new ArrayList<>();
        data.add(item);
        return data;
    }

    private Object addComment(User me, Map<String, String> p) {
        Pic pic = pic(p);
        String content = required(p, "content", "输入内容不能为空");
        Comment comment = new Comment();
        comment.userId = me.id;
        comment.content = content;
        comment.time = Instant.now().getEpochSecond();
        pic.comments.add(comment);
        return pic.comments.size();
    }

    private Object feedBack(User me, Map<String, String> p) {
        String content = required(p, "content", "请输入反馈内容");
        feedback.add(me.id + ": " + content);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("post_id", feedback.size());
        return data;
    }

    // ---------------- helpers ----------------

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    private String picUrl(Pic pic) {
        return baseUrl + "/img/" + pic.id + ".png";
    }

    private List<Object> pictureItems(List<Pic> list) {
        List<Object> items = new ArrayList<>();
        for (Pic pic : list) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("pic_id", String.valueOf(pic.id));
            item.put("pic_url", picUrl(pic));
            item.put("pic_x", String.valueOf(pic.width));
            item.put("pic_y", String.valueOf(pic.height));
            items.add(item);
        }
        return items;
    }

    private static List<Object> page(List<Object> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Map<String, Object> userInfo(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", String.valueOf(user.id));
        data.put("phone", user.phone);
        data.put("nickname", user.nickname);
        data.put("avatar", user.avatar);
        return data;
    }

    private User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private List<Album> albumsOf(User me) {
        List<Album> list = new ArrayList<>();
        for (Album album : albums.values()) {
            if (album.userId == me.id) {
                list.add(album);
            }
        }
        return list;
    }

    private boolean collected(User me, int picId) {
        for (Album album : albumsOf(me)) {
            if (album.pics.contains(picId)) {
                return true;
            }
        }
        return false;
    }

    private Album album(User me, String id) {
        Album album = albums.get(parseId(id));
        if (album == null || album.userId != me.id) {
            throw new ApiError(50007, "画册不存在");
        }
        return album;
    }

    private Pic pic(Map<String, String> p) {
        Pic pic = pictures.get(parseId(p.get("pic_id")));
        if (pic == null) {
            throw new ApiError(50007, "图片不存在");
        }
        return pic;
    }

    private void checkCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code.trim())) {
            throw new ApiError(50005, "验证码错误");
        }
    }

    private static String phone(Map<String, String> p) {
        String phone = p.get("phone");
        phone = phone == null ? "" : phone.trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(50004, "请输入正确的手机号码");
        }
        return phone;
    }

    private static String required(Map<String, String> p, String key, String message) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(50004, message);
        }
        return value.trim();
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(50004, "参数错误");
        }
    }

    private static int parseId(String id) {
        try {
            return id == null ? -1 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        return ext.matches("[a-z0-9]{1,5}") ? ext : "jpg";
    }

    static String contentTypeOf(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "jpg": case "jpeg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }
}
