/*
 * Contract for file-record persistence. The write methods return a count, the select returns a
 * list, and the SqlSessionTemplate they run on is exposed.
 */
package com.melrivo.web.helper.dao;

import com.melrivo.web.helper.vo.FileInfoVO;

import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;

public interface IFileDao {
    public long insertFile(FileInfoVO data);
    public long deleteFile(FileInfoVO data);
    public long updateFile(FileInfoVO data);
    public List<FileInfoVO> selectFile(FileInfoVO data);
    
    public SqlSessionTemplate getSqlSession();
}
