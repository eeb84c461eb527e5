// Stand-in for the app's backend (not the app): uploads, "/api/fujian/..." — stores each uploaded
// file in memory under a new id (fpName) and hands back the record the app reads (url, fpName,
// mediaType, fileName, fileSize); the file is then served at <file address>/<fpName>.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

public class FujianArea extends Area {

    public FujianArea(BackendServer s) {
        super(s);
        on("api/v1/fujian/uploadFile", c -> {
            JsonArray stored = upload(c);
            if (stored.size() == 0) throw fail(400, "请选择要上传的文件");
            return stored.get(0);
        });
        on("api/v1/fujian/uploadHashOthImg", c -> {
            JsonArray stored = upload(c);
            if (stored.size() == 0) throw fail(400, "请选择要上传的文件");
            return stored.get(0);
        });
        on("api/v1/fujian/uploadFiles", this::uploadList);
        on("api/v1/fujian/uploadOthImg", this::uploadList);
        on("api/v1/fujian/hash", c -> {
            user(c);
            BackendServer.StoredFile f = s.fileByHash(need(c, "fileHash", "缺少文件hash"));
            return f == null ? obj("code", "681006", "fileName", c.str("fileName")) : record(f);
        });
    }

    /** Stores the files of a list upload; a list without files gives an empty list (posts without pictures send one). */
    private Object uploadList(Call c) {
        return upload(c);
    }

    /** Stores every file part of the multipart body (login required). */
    private JsonArray upload(Call c) {
        user(c);
        JsonArray out = new JsonArray();
        for (Part p : c.parts()) {
            if (p.fileName == null || p.data.length == 0) continue;
            String ext = extension(p);
            String id = UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
            out.add(record(server.storeFile(id, p.fileName, p.data)));
        }
        return out;
    }

    private JsonObject record(BackendServer.StoredFile f) {
        return obj("url", server.fileAddress() + f.id, "fpName", f.id, "mediaType", f.mediaType,
                "fileName", f.fileName, "fileSize", f.data.length);
    }

    /** The file's type: its name's extension, else what its first bytes show. */
    private static String extension(Part p) {
        int dot = p.fileName.lastIndexOf('.');
        if (dot >= 0 && dot < p.fileName.length() - 1) return p.fileName.substring(dot + 1).toLowerCase();
        byte[] d = p.data;
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "jpg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "gif";
        if (d.length > 3 && d[0] == '%' && d[1] == 'P' && d[2] == 'D' && d[3] == 'F') return "pdf";
        if (d.length > 8 && d[4] == 'f' && d[5] == 't' && d[6] == 'y' && d[7] == 'p') return "mp4";
        return "";
    }
}
