/*
 * Data access for file records. A subclass supplies the SqlSessionTemplate, and each method runs a
 * MyBatis mapped statement in the "file" namespace, returning either an affected-row count or the
 * mapped rows.
 */
package com.melrivo.web.helper.dao;

import com.melrivo.web.helper.util.Assert;
import com.melrivo.web.helper.vo.FileInfoVO;

import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;

public abstract class AbFileDao implements IFileDao {
    public abstract SqlSessionTemplate getSqlSession();
    public long insertFile(FileInfoVO data) {
        return getSqlSession().insert("file.insertFile", data);
    }
    public long updateFile(FileInfoVO data) {
        // Runs through insert(), which still executes the "file.updateFile" statement and returns
        // its affected-row count.
        return getSqlSession().insert("file.updateFile", data);
    }
    public List<FileInfoVO> selectFile(FileInfoVO idx) {
        return getSqlSession().selectList("file.selectFile", idx);
    }
    public FileInfoVO selectFileOne(FileInfoVO idx) {
        // Uses the same statement as selectFile. MyBatis selectOne returns null for no row and
        // throws if more than one row matches.
        return getSqlSession().selectOne("file.selectFile", idx);
    }
    public  long deleteFile(FileInfoVO file) {
        // The delete runs only if Assert.key returns normally for this record.
        Assert.key("key값이 필요합니다.", file);
        return getSqlSession().delete("file.deleteFile", file);
    }
}
