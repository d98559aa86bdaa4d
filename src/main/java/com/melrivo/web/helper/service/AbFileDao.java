/*
 * Runs the statements of the MyBatis "file" namespace through the session a subclass supplies,
 * passing each FileInfoVO as the statement parameter.
 */
package com.melrivo.web.helper.service;

import com.melrivo.web.helper.util.Assert;
import com.melrivo.web.helper.vo.FileInfoVO;

import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;

/**
 * <PRE>
 * 	<b>{@link AbFileDao}</b>
 *  파일 관련 Dao에서 상속 받을 추상 Dao
 * </PRE>
 * 
 */
public abstract class AbFileDao  implements IFileDao{
	/**<!-- 필수 구현	 -->
	 * mybatis session template 구현체 
	 */
	@Override
	public abstract SqlSessionTemplate getSqlSession();

	@Override
	public long insertFile(FileInfoVO data) {
		return getSqlSession().insert("file.insertFile", data);
	}
	@Override
	public long updateFile(FileInfoVO data) {
		return getSqlSession().insert("file.updateFile", data);
	}
	@Override
	public List<FileInfoVO> selectFile(FileInfoVO idx) {
		return getSqlSession().selectList("file.selectFile", idx);
	}
	public FileInfoVO selectFileOne(FileInfoVO idx) {
		// Reuses the list query; MyBatis selectOne returns null when no row matches and throws
		// when more than one row matches.
		return getSqlSession().selectOne("file.selectFile", idx);
	}
	@Override
	public long deleteFile(FileInfoVO file) {
		// The key check runs before the delete statement is issued.
		Assert.key("key값이 필요합니다.", file);
		return getSqlSession().delete("file.deleteFile", file);
	}
	
}
