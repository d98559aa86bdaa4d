package com.melrivo.web.helper;

import com.melrivo.web.helper.dao.MemberDao;
import com.melrivo.web.helper.dao.MemberDaoHelper;

import java.util.Arrays;
import java.util.stream.Stream;

import javax.sql.DataSource;

import org.mariadb.jdbc.Driver;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SimpleDriverDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The local MariaDB with the shipped schema, and the application's part: a `sqlSession` on the
 * shipped mappers. Settings: db.url, db.user, db.password.
 */
@Configuration
public class TestDb {

	private static DataSource dataSource;

	public static synchronized DataSource dataSource() {
		if (dataSource == null) {
			dataSource = new SimpleDriverDataSource(new Driver(),
					System.getProperty("db.url", "jdbc:mariadb://localhost:3306/webhelper"),
					System.getProperty("db.user", "webhelper"), System.getProperty("db.password", "webhelper"));
			new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
		}
		return dataSource;
	}

	public static JdbcTemplate jdbc() {
		return new JdbcTemplate(dataSource());
	}

	/** The file and scheduler mappers, with the member mapper of one folder: bizbooster or helper. */
	public static SqlSessionTemplate session(String memberFolder) throws Exception {
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(dataSource());
		factory.setMapperLocations(Stream.concat(Arrays.stream(resolver.getResources("classpath:mapper/*.xml")),
				Arrays.stream(resolver.getResources("classpath:mapper/member/" + memberFolder + "/*.xml"))).toArray(Resource[]::new));
		return new SqlSessionTemplate(factory.getObject());
	}

	/** The library's member DAOs on the library's member mapper, as an application subclasses them. */
	public static MemberDao memberDao() throws Exception {
		SqlSessionTemplate session = session("helper");
		return new MemberDao() {
			@Override
			protected SqlSessionTemplate getSqlSession() {
				return session;
			}
		};
	}

	public static MemberDaoHelper memberDaoHelper() throws Exception {
		SqlSessionTemplate session = session("helper");
		return new MemberDaoHelper() {
			@Override
			protected SqlSessionTemplate getSqlSession() {
				return session;
			}
		};
	}

	@Bean
	public SqlSessionTemplate sqlSession() throws Exception {
		return session("bizbooster");
	}
}
