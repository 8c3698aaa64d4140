package app.download.db;

import com.zw.downloader.DownloadTask;

/**
 * Serves three statements from one class: kind 0 deletes a DownloadTask by id, kind 1 updates
 * every DownloadTask column, and any other kind updates a video_media row. Only the kind 1
 * parameter layout is bound by e().
 */
public final class DownloadTaskUpdateAdapter extends H1.j_2 {
    // Selects which statement b() returns.
    public final int kind;

    public DownloadTaskUpdateAdapter(H1.s_2 database, boolean replace, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * This constructor always selects kind 2, the video_media update keyed by storageLocationPath.
     */
    public DownloadTaskUpdateAdapter(H1.s_2 database) {
        super(database, 0);
        this.kind = 2;
    }

    @Override
    public final String b() {
        switch (kind) {
            case 0:
                return "DELETE FROM `DownloadTask` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `DownloadTask` SET `id` = ?,`webpage_url` = ?,`file_path` = ?,`file_length` = ?,`thumbnail` = ?,`duration` = ?,`title` = ?,`description` = ?,`ext` = ?,`width` = ?,`height` = ?,`progress` = ?,`status` = ?,`createTime` = ?,`updateTime` = ?,`downloadType` = ?,`format_id` = ?,`format` = ?,`resolution` = ?,`url` = ?,`headers` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `video_media` SET `title` = ?,`size` = ?,`playTime` = ?,`isPrivate` = ?,`sourceLink` = ?,`storageLocationPath` = ?,`videoFormat` = ?,`videoType` = ?,`coverImagePath` = ?,`totalTime` = ?,`isDelete` = ?,`createTime` = ? WHERE `storageLocationPath` = ?";
        }
    }

    @Override
    public void e(M1.i_2 statement, Object entity) {
        // Any entity that is not a DownloadTask fails here with ClassCastException.
        DownloadTask task = (DownloadTask) entity;
        statement.k(1, task.getId());
        // Each nullable text field is bound as SQL NULL through n() when absent. Numeric fields
        // are always bound directly.
        if (task.getWebpageUrl() == null) {
            statement.n(2);
        } else {
            statement.j(2, task.getWebpageUrl());
        }
        if (task.getFilePath() == null) {
            statement.n(3);
        } else {
            statement.j(3, task.getFilePath());
        }
        statement.k(4, task.getFileLength());
        if (task.getThumbnail() == null) {
            statement.n(5);
        } else {
            statement.j(5, task.getThumbnail());
        }
        statement.k(6, task.getDuration());
        if (task.getTitle() == null) {
            statement.n(7);
        } else {
            statement.j(7, task.getTitle());
        }
        if (task.getDescription() == null) {
            statement.n(8);
        } else {
            statement.j(8, task.getDescription());
        }
        if (task.getExt() == null) {
            statement.n(9);
        } else {
            statement.j(9, task.getExt());
        }
        statement.k(10, task.getWidth());
        statement.k(11, task.getHeight());
        statement.b(12, task.getProgress());
        statement.k(13, task.getStatus());
        statement.k(14, task.getCreateTime());
        statement.k(15, task.getUpdateTime());
        if (task.getDownloadType() == null) {
            statement.n(16);
        } else {
            statement.j(16, task.getDownloadType());
        }
        if (task.getFormatId() == null) {
            statement.n(17);
        } else {
            statement.j(17, task.getFormatId());
        }
        if (task.getFormat() == null) {
            statement.n(18);
        } else {
            statement.j(18, task.getFormat());
        }
        if (task.getResolution() == null) {
            statement.n(19);
        } else {
            statement.j(19, task.getResolution());
        }
        if (task.getUrl() == null) {
            statement.n(20);
        } else {
            statement.j(20, task.getUrl());
        }
        if (task.getHeaders() == null) {
            statement.n(21);
        } else {
            statement.j(21, task.getHeaders());
        }
        // The id fills both slot 1 and this WHERE slot, so the update keeps the row's own id.
        statement.k(22, task.getId());
    }
}
