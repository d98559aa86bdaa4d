/*
 * Declares data-access operations on file records, each taking a FileInfoVO; the three write
 * operations return a long and the lookup returns a list.
 */
package com.melrivo.web.helper.service;

import com.melrivo.web.helper.vo.FileInfoVO;

import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;

public interface IFileDao{
    public long insertFile(FileInfoVO fileInfo); // 파일 등록
    public long deleteFile(FileInfoVO fileInfo); // 파일 삭제
    public long updateFile(FileInfoVO fileInfo); // 파일 수정
    public List<FileInfoVO> selectFile(FileInfoVO fileInfo); // 파일 조회
    /**
     * Exposes the MyBatis SqlSessionTemplate to callers.
     */
    public SqlSessionTemplate getSqlSession();
}
